/*
 * Callback with one method signalling that some work completed.
 */
package newv.szy.widget;

public interface SimpleCallback {

    void onComplete();

}
