/*
 * Feeds a RecyclerView from one mixed list in which favourite recipes and banner ad views share a
 * single index space. getItemViewType chooses the row kind from the position alone. Every index
 * that is a multiple of BaseRecetasActivity.ITEMS_PER_AD must therefore hold an AdView, and every
 * other index a RecetaFavorita, or the casts in onBindViewHolder fail. Recipe rows load a drawable
 * named by the favourite. When tapped, they open RecetaActivity through Act with a Receta rebuilt
 * from the favourite plus its stored database type and number. Ad rows move the list's AdView into
 * the row container.
 */
package com.gartevel.namnamqb.controlador.favoritos;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.gartevel.namnamqb.R;
import com.gartevel.namnamqb.modelo.Receta;
import com.gartevel.namnamqb.modelo.RecetaFavorita;
import com.gartevel.namnamqb.util.Act;
import com.gartevel.namnamqb.vista.recetas.BaseRecetasActivity;
import com.gartevel.namnamqb.vista.recetas.RecetaActivity;

import java.util.List;

public class ImagenAdapterFavoritos extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Holds RecetaFavorita and AdView objects side by side; their order must follow
	 * getItemViewType.
	 */
	private List<Object> listaFavoritos;
	private Activity mainContext;
	public Act act;
	private static final int MENU_ITEM_VIEW_TYPE = 0;
	private static final int BANNER_AD_VIEW_TYPE = 1;

	public ImagenAdapterFavoritos(List<Object> listaFavoritos, Activity mainContext)

	{
		this.mainContext = mainContext;
		this.listaFavoritos = listaFavoritos;
		act = new Act(this.mainContext);
	}

    @NonNull
    @Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
	    switch (viewType)
        {

            case    MENU_ITEM_VIEW_TYPE:
                // Regular Menu item
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.imagen_items_favoritos, parent, false);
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
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
	{
        switch (getItemViewType(position))
        {
            case    MENU_ITEM_VIEW_TYPE:

                //casteo el ViewHolder recibido por parámetro a mi ImagenViewHolder para utilizar recycler view
                final ImagenViewHolder imagenViewHolder = (ImagenViewHolder) holder;

			//objeto que permite acceder al obj en posición (pos),
			//cast a RecetaFavorita ya que originariamente es List<Object>
				final RecetaFavorita recetaFavorita = (RecetaFavorita) listaFavoritos.get(position);
				// Copies the favourite's fields into a Receta, the type handed to
				// lanzaActRecetaExtra below.
				final Receta recetaFavoritaActual = new Receta(
							recetaFavorita.getNombreImagen(),
							recetaFavorita.getTitulo(),
							recetaFavorita.getTiempo(),
							recetaFavorita.getNrPersonas(),
							recetaFavorita.getIngredientes(),
							recetaFavorita.getTexto(),
							recetaFavorita.getVideoId());


				// Set data
				imagenViewHolder.txtTitulo.setText(recetaFavorita.getTitulo());

				Resources res = mainContext.getResources();
				// The drawable is found by its name string at run time, so the image name stored
				// in the favourite must match a resource in the drawable folder.
				int idDrawable = res.getIdentifier(recetaFavorita.getNombreImagen(), "drawable",
						mainContext.getPackageName());
				Drawable drawable = res.getDrawable(idDrawable);
				Glide.with(mainContext).load(drawable).into(imagenViewHolder.imageView);

				//genero evento click para viewHolder utilizando clase anon.
				holder.itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Log.e("RECETA FAV ", "Nombre IMG:" + recetaFavorita.getNombreImagen() +
								" Tipo recetaDB: " + recetaFavorita.getTipoRecetaDB() + " Nr RecetaDB :" + recetaFavorita.getNrRecetaDB());
						// Identifies the recipe by its stored database type and number, not by the
						// adapter position, which also counts ad rows.
						act.lanzaActRecetaExtra(RecetaActivity.class, recetaFavoritaActual, recetaFavorita.getTipoRecetaDB(), recetaFavorita.getNrRecetaDB());

					}
				});
                break;

        case    BANNER_AD_VIEW_TYPE:
            AdViewHolder bannerHolder = (AdViewHolder) holder;
            // The AdView comes from the list itself, so the same instance is reattached each time
            // this position is bound.
            AdView adView = (AdView) listaFavoritos.get(position);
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
		return listaFavoritos.size();
	}
	
	/**
	 * Looks up the image and title views once per inflated row, so binding does not search the
	 * layout again.
	 */
	private static class ImagenViewHolder extends RecyclerView.ViewHolder 
	{
		private ImageView imageView;
		private TextView txtTitulo;

		private ImagenViewHolder(View itemView)
		{
			super(itemView);
			imageView = itemView.findViewById(R.id.imgFavoritos);
			txtTitulo = itemView.findViewById(R.id.txtTituloRecetasFavoritos);
			
		}
	}
    /**
     * Wraps only the ad container; its child is replaced on every bind.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always an ad, since 0 modulo any nonzero value is 0. For example, with
        // ITEMS_PER_AD of 8, positions 0, 8 and 16 are ads and 1 to 7 are recipes.
        return (position % BaseRecetasActivity.ITEMS_PER_AD == 0) ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }
}
