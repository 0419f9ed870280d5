/*
 * Shared constant strings: the three SHARE_STRING parts are joined with the category, video count,
 * author and institute to form the share text in CategorySelectActivity.
 */
package com.calsario.researchvideos;

public class HttpParams {
    public static final String EMPTY_STRING = "";
    public static final String image = "https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEhSaNZ7_oQ9WuWvi2wlmuTKSBKv15KKrg-fEqKMfABvxP2qfHzfPRVtH-rn78930q4wRB-H2uL7LEGNJozCnlF4hxR-jTmXuzQ448ifQSqs-TKs5N_iRGypF_b7wgQNhbWjr3B8Xb5z1RVqwZO1hS0ka0L3sMhZfpXXWLcF_exSfZrKRsGSi2VmMzI_/s512/512.png";

    public static final String SHARE_STRING1 = "Stream: ";
    public static final String SHARE_STRING2 = " Video Tutorials ";
    public static final String SHARE_STRING3 = " free.";
}
