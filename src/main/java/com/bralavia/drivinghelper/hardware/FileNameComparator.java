/*
 * Raw Comparator for sorting FileInfo objects by name: compare casts both arguments and passes
 * them to compareNames, which orders them with a Chinese-locale Collator.
 */
package com.bralavia.drivinghelper.hardware;

import com.bralavia.drivinghelper.data.FileInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 按名称排序的比较器
 */
public class FileNameComparator implements Comparator {

    public FileNameComparator() {

    }

    /**
     * Compares FileInfo names with Chinese-locale collation and clamps the result to -1, 0 or 1.
     */
    public int compareNames(FileInfo d1, FileInfo d2) {
        // A Collator is fetched on every comparison rather than kept; both names must be non-null,
        // as Collator.compare rejects null.
        Collator collator = Collator.getInstance(Locale.CHINA);
        return collator.compare(d1.name, d2.name) > 0 ? 1 : collator.compare(d1.name, d2.name) < 0 ? -1 : 0;
    }

    /**
     * Both arguments must be FileInfo, or the cast throws.
     */
    public int compare(Object arg0, Object arg1) {//比较函数
        FileInfo d1 = (FileInfo) arg0;
        FileInfo d2 = (FileInfo) arg1;
        return this.compareNames(d1, d2);
    }

}
