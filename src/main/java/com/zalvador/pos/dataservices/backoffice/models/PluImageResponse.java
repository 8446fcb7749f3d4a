/*
 * Holds the single FileUrl string returned after an image upload.
 */
package com.zalvador.pos.dataservices.backoffice.models;

/**
 * Reply to an image upload: where the stored image can be fetched.
 */
public class PluImageResponse {
    public String FileUrl;
}
