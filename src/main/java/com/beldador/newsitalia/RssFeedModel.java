/*
 * Holds one feed item in plain form. All eleven fields are public and mutable and are set straight
 * from the constructor arguments, with no validation or null checks.
 */
package com.beldador.newsitalia;

public class RssFeedModel {
    public String title;
    public String link;
    public String description;
    public String date;
    public String image;
    public String source;
    public String source_id;
    public String capcoada;
    public boolean cuimagine;
    public String the_cat;
    public boolean mrec;

    /**
     * Argument order matches field order; the two booleans are ninth and eleventh, so swapping
     * them by mistake still compiles.
     */
    public RssFeedModel(String title, String link, String description, String date, String image,
                        String source, String source_id, String capcoada, boolean cuimagine,
                        String the_cat, boolean mrec) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.date = date;
        this.image = image;
        this.source = source;
        this.source_id = source_id;
        this.capcoada = capcoada;
        this.cuimagine = cuimagine;
        this.the_cat = the_cat;
        this.mrec = mrec;
    }
}
