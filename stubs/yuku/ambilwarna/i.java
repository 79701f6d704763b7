// Stand-in for the colour picker's listener: OK hands it the colour the user set.
package yuku.ambilwarna;

public interface i {
	void a(int color);
}
