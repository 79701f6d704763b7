// Stand-in for the image loader's task processing order (universal-image-loader's QueueProcessingType).
package com.b.a.b.a;

public enum h {
	FIFO, LIFO
}
