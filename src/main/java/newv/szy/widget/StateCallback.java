/*
 * Five no-argument callbacks for open, close, select, cancel and reset.
 */
package newv.szy.widget;

public interface StateCallback {
    void onOpen();

    void onClose();

    void onSelect();

    void onCancel();

    void onReset();
}
