package newv.szy.widget;

/**
 * Told when a view asks to be closed (MyShareImageView on a tap).
 */
public interface OnCloseListener {
	void onClose();
}
