/*
 * Runnable that SaveDialog posts with a delay; running it starts a SaveFileTask for that dialog.
 */
package goln.company.photoeffect.customview;

final class SaveStarter implements Runnable {
	final SaveDialog dialog;

	SaveStarter(SaveDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		new SaveFileTask(dialog).execute(new Void[0]);
	}
}
