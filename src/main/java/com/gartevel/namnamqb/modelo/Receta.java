/*
 * Holds one recipe's image name, title, time, servings, ingredients, steps and video id as strings
 * with no setters, so the values are fixed once built. It is Serializable, so it can travel inside
 * an Intent or a Bundle.
 */
package com.gartevel.namnamqb.modelo;

import java.io.Serializable;

public class Receta implements Serializable{

    private String imagen;
    private String titulo;
    private String textoReceta;
    private String tiempo;
    private String nrPers;
    private String textoIngredientes;
    private String videoID;



    /**
     * The parameter order differs from the field order: tiempo and nrPers come before
     * textoIngredientes and textoReceta, and the last argument becomes videoID. Positional calls
     * must follow this signature.
     */
    public Receta(String imagen, String titulo, String tiempo, String nrPers, String textoIngredientes, String textoReceta, String video) {
        this.imagen = imagen;
        this.titulo = titulo;
        this.tiempo = tiempo;
        this.nrPers = nrPers;
        this.textoIngredientes = textoIngredientes;
        this.textoReceta = textoReceta;
        this.videoID = video;
    }

    public String getImagen() {
        return imagen;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getTextoReceta() {
        return textoReceta;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getTiempo() {
        return tiempo;
    }

    public String getNrPers() {
        return nrPers;
    }

    public String getTextoIngredientes() {
        return textoIngredientes;
    }
}
