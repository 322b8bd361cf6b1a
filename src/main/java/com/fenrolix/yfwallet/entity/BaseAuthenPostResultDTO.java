/*
 * No fields of its own; it carries only the inherited success flag and message.
 */
package com.fenrolix.yfwallet.entity;

public class BaseAuthenPostResultDTO extends ResultDTO {
}
