/*
 * Package-private callback reporting progress as a double percent together with an int total.
 */
package com.welrovo;

interface ProgressListener {
    public void onProgress(double percent, int total);
}
