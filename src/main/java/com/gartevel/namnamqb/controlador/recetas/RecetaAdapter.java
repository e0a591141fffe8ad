/*
 * Binds one mixed list of Receta objects and banner AdView objects to a RecyclerView. Each row's
 * kind comes from its position alone: indexes that are multiples of
 * BaseRecetasActivity.ITEMS_PER_AD are ads and the rest are recipes. The list must be filled to
 * match, or the casts in onBindViewHolder fail. Recipe rows show a title and a drawable looked up
 * by name. On tap, they launch RecetaActivity through Act with the recipe, the adapter's
 * tipoReceta and the row's adapter position. Until setTipoReceta is called, that type is passed as
 * null.
 */
package com.gartevel.namnamqb.controlador.recetas;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.gartevel.namnamqb.R;
import com.gartevel.namnamqb.modelo.Receta;
import com.gartevel.namnamqb.util.Act;
import com.gartevel.namnamqb.vista.recetas.BaseRecetasActivity;
import com.gartevel.namnamqb.vista.recetas.RecetaActivity;

import java.util.List;

public class RecetaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Holds Receta and AdView objects side by side; their order must follow getItemViewType.
	 */
	private List<Object> listaRecetas;
	private Activity mainContext;
	public String tipoReceta;
	public Act act;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;

	public RecetaAdapter(List<Object> listaRecetas, Activity mainContext)
	{

		this.mainContext = mainContext;
		this.listaRecetas = listaRecetas;
		act = new Act(this.mainContext);
	}

    @NonNull
    @Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType)
        {
            case    MENU_ITEM_VIEW_TYPE:
                // Regular Menu item
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.imagen_items, parent, false);
                return new ImagenViewHolder(view1);

            // Any unknown view type falls through to the ad layout, so a ViewHolder is always
            // returned.
            default:
            case    BANNER_AD_VIEW_TYPE:
                // Anuncio Recycler View
                View bannerLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_banner_ad_item, parent, false);
                return new AdViewHolder(bannerLayoutView);
		}
	}

    @Override
	//bind ImagenViewHolder class with content of ImagenAdapter with sus elementos
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder , int position) {

        switch (getItemViewType(position)) {
            case    MENU_ITEM_VIEW_TYPE:

                //casteo el ViewHolder recibido por parámetro a mi ImagenViewHolder para utilizar recycler view
                final ImagenViewHolder imagenViewHolder = (ImagenViewHolder) viewHolder;

                //objeto que permite acceder al obj en posición (pos),
                //cast a Receta ya que originariamente es List<Object> en el Bindeo de Imagen
                final Receta receta = (Receta) listaRecetas.get(viewHolder.getAdapterPosition());
                // Tags both the row and its title with the recipe, making it reachable from either
                // view through getTag.
                viewHolder.itemView.setTag(receta);
                imagenViewHolder.titulo.setTag(receta);

                // Set data
                imagenViewHolder.titulo.setText(receta.getTitulo());

                Resources res = mainContext.getResources();
                // The image is resolved from the recipe's name string at run time, so that name
                // must match a resource in the drawable folder.
                int idDrawable = res.getIdentifier(receta.getImagen(), "drawable",
                        mainContext.getPackageName());
                Drawable drawable = res.getDrawable(idDrawable);
                Glide.with(mainContext).load(drawable).into(imagenViewHolder.imageView);

                //genero evento click para viewHolder utilizando clase anon.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens and counts the ad rows
                        // before this item. For example, with ITEMS_PER_AD of 5, the fourth recipe
                        // is at position 4 and the fifth at 6.
                        act.lanzaActRecetaExtra(RecetaActivity.class, receta, getTipoReceta() , viewHolder.getAdapterPosition());

                    }
                });
                break;

            case    BANNER_AD_VIEW_TYPE:
                AdViewHolder bannerHolder = (AdViewHolder) viewHolder;
                // The AdView comes from the list itself, so the same instance is reattached each
                // time this position is bound.
                AdView adView = (AdView) listaRecetas.get(position);
                ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;
                // A recycled container may still hold an earlier ad, and a view can have only one
                // parent. Both links are cleared first; otherwise addView throws
                // IllegalStateException.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                // Add the banner ad to the ad view.
                adCardView.addView(adView);
                break;

            default:
                break;
        }
    }

	@Override
	public int getItemCount()
	{
		// Ad rows are counted too, since they are entries of the same list.
		return listaRecetas.size();
	}

	static class ImagenViewHolder extends RecyclerView.ViewHolder
	{
		ImageView imageView;
		TextView titulo;

		private ImagenViewHolder(View itemView)
		{
			super(itemView);
			imageView = itemView.findViewById(R.id.img);
			titulo = itemView.findViewById(R.id.txtTituloRecetas);

		}
	}

    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View view) {
            super(view);
        }
    }

	//getter+setter String tipoReceta general
	public void setTipoReceta(String tipoReceta) {
		this.tipoReceta = tipoReceta;
	}

	/**
	 * Read on each click, so a later setTipoReceta call changes the type passed for rows that are
	 * already shown.
	 */
	public String getTipoReceta() {
		return tipoReceta;
	}

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always an ad. For example, with ITEMS_PER_AD of 5, positions 0, 5 and 10
        // are ads and 1 to 4 are recipes.
        return (position % BaseRecetasActivity.ITEMS_PER_AD == 0) ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }
}
