/*
 * No fields of its own; only the inherited success flag and message.
 */
package com.fenrolix.yfwallet.entity;

public class SendCheckNumDTO extends ResultDTO {
}
