/*
 * Holds one list entry's numeric ID and its title, image, author and URL strings in public mutable
 * fields, all set once by the constructor.
 */
package com.calsario.researchvideos.Adapter;

public class AdapterItems {

    public int ID;
    public String TitleD;
    public String ImageD;
    public String AuthorD;
    public String UrlD;

    public AdapterItems(int ID, String titleD, String imageD, String authorD, String urlD) {
        this.ID = ID;
        TitleD = titleD;
        ImageD = imageD;
        AuthorD = authorD;
        UrlD = urlD;
    }
}
