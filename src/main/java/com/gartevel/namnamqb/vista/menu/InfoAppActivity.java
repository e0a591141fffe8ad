/*
 * Shows the app's installed version name, read from the PackageManager, in a TextView when the
 * screen is created.
 */
package com.gartevel.namnamqb.vista.menu;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.gartevel.namnamqb.R;
import com.gartevel.namnamqb.util.NetConn;

public class InfoAppActivity extends AppCompatActivity {
    private TextView txtVersion;
    private NetConn netConn;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_app);
        
        init();
        // Needs txtVersion, so it must follow init.
        setVersion();
    } /** onCreate */

    private void init() {
        netConn = new NetConn(this);
        txtVersion = findViewById(R.id.txtVersion);
    } /** init */

    /** Trae la versión actual de la app */
    private void setVersion() {
        try {
            // versionName comes from the package's own manifest info and is appended to the prefix
            // "Versión ".
            txtVersion.setText("Versión " + getBaseContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    } /** setVersion */
    
}/** InfoAppActivity */
