package goln.company.photoeffect.multitouch;

/**
 * What TouchController moves: it finds and selects the item under a finger and reads and writes
 * that item's transform.
 */
public interface TouchTarget {
	Object getItemAt(TouchPoint touch);

	void selectItem(Object item, TouchPoint touch);

	void getTransform(Object item, ItemTransform state);

	boolean setTransform(Object item, ItemTransform state, TouchPoint touch);
}
