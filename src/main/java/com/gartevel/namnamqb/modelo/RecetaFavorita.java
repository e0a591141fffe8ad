/*
 * Holds one favorite recipe as read from the favorites table, with getters only, so its values are
 * fixed once built. Unlike Receta, it also carries the recipe type and number, and it does not
 * implement Serializable.
 */
package com.gartevel.namnamqb.modelo;

public class RecetaFavorita{

    private String tipoReceta;
    private int    nrReceta;
    private String nombreImagen;
    private String titulo;
    private String ingredientes;
    private String texto;
    private String tiempo;
    private String nrPersonas;
    private String videoId;


    /**
     * The argument order matches both insertarRecetaFavoritos and the order of columns that
     * getCursorFavoritos reads: image, type, number, title, ingredients, text, time, people,
     * video.
     */
    public RecetaFavorita(String nombreImagen, String tipoReceta, int nrReceta, String titulo,String ingredientes, String texto, String tiempo, String nrPersonas, String videoId) {
        this.nombreImagen = nombreImagen;
        this.tipoReceta = tipoReceta;
        this.nrReceta = nrReceta;
        this.titulo = titulo;
        this.ingredientes = ingredientes;
        this.texto = texto;
        this.tiempo = tiempo;
        this.nrPersonas = nrPersonas;
        this.videoId = videoId;
    }

    /**
     * Type and number together are the pair that borrarRecetaFavorita matches when it deletes.
     */
    public String getTipoRecetaDB() {
        return tipoReceta;
    }

    public int getNrRecetaDB() {
        return nrReceta;
    }

    public String getNombreImagen() {
        return nombreImagen;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getIngredientes() {
        return ingredientes;
    }

    public String getTexto() {
        return texto;
    }

    public String getTiempo() {
        return tiempo;
    }

    public String getNrPersonas() {
        return nrPersonas;
    }

    public String getVideoId() {
        return videoId;
    }
}
