/* Stand-in for the X5 SSL error (no registry serves the X5 SDK); the callers read none of its details. */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
