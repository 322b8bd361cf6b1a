// Stand-in for the face and ID-card recognition SDK (com.authreal.api), an outside service not
// rebuilt here: receives the result JSON of an authentication.
package com.authreal.api;

public interface OnResultListener {

    void onResult(String json);
}
