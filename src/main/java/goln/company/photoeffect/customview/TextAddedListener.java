/*
 * Host callback that CacheTextTask calls once the text bitmap is cached.
 */
package goln.company.photoeffect.customview;

public interface TextAddedListener {
	void loadCachedImage();
}
