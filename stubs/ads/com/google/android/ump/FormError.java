// Stand-in for Google UMP's FormError (not served by any registry here): never raised, consent is always obtained.
package com.google.android.ump;

public class FormError {
    FormError() {
    }
}
