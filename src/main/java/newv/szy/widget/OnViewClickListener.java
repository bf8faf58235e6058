/*
 * Callback that receives the view which was clicked.
 */
package newv.szy.widget;

import android.view.View;

public interface OnViewClickListener {

    void onViewClick(View view);

}
