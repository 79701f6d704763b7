// Stand-in for the image loader's MD5 disk file-name generator: the real universal-image-loader 1.9.5 one.
package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
