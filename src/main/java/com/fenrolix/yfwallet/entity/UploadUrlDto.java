/*
 * Response adding one url string to the inherited success flag and message.
 */
package com.fenrolix.yfwallet.entity;

public class UploadUrlDto extends ResultDTO {

    private String url;

    public String getUrl() {
        return url;
    }
}
