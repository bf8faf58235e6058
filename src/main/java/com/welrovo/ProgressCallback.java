/*
 * Package-private callback reporting progress as a double percent together with an int total.
 */
package com.welrovo;

interface ProgressCallback {
    public void onProgress(double percent, int total);
}
