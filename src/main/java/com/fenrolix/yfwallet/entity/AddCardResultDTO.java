/*
 * Adds no fields: a distinct response type with only the inherited success flag and message.
 */
package com.fenrolix.yfwallet.entity;

public class AddCardResultDTO extends ResultDTO {
}
