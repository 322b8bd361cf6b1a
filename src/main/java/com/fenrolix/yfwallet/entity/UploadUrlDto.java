package com.fenrolix.yfwallet.entity;

public class UploadUrlDto extends ResultDTO {
}
