/*
 * Provides string helpers built on a recursive toStr conversion. An InputStream or Reader is read
 * to the end, an array or Collection is joined with no separator, and any other object uses
 * toString. null becomes the given default. join converts each element with toStr, and
 * copy/copyLong move characters in 4096-char chunks, wrapping IOException in RuntimeException. The
 * emptiness checks delegate to ObjectUtils.
 */
package com.telrerel.lib_common.util.text;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import com.telrerel.lib_common.util.java.ObjectUtils;

public class StringUtils {
    /**
     * 判空，规则同 ObjectUtils.isEmpty（null、空串、空集合、空数组等）
     */
    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return !ObjectUtils.isEmpty(obj);
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * str 是否包含 part；str 为 null 时为 false
     */
    public static boolean isInclude(String str, String part) {
        return str != null && part != null && str.contains(part);
    }

    /**
     * 以 conjunction 为分隔符将集合中的所有元素放到字符串中
     *
     * @param conjunction 分隔符
     * @param col         集合对象
     * @return 连接后的字符串
     */
    public static <T> String join(String conjunction, final Collection<T> col) {
        if (col == null || col.isEmpty()) {
            return "";
        }
        Iterator<T> iter = col.iterator();
        // The first element is always appended, even when blank, while later blank elements are
        // skipped. For example, [" ", "a", "", "b"] joined with "," gives " ,a,b".
        T t = iter.next();
        StringBuilder sb = new StringBuilder(toStr(t));
        while (iter.hasNext()) {
            t = iter.next();
            if (isNotBlank(t)) {
                sb.append(conjunction).append(toStr(t));
            }
        }
        return sb.toString();
    }

    /**
     * 以 conjunction 为分隔符将数组中的所有元素放到字符串中
     *
     * @param conjunction 分隔符
     * @param array       数组
     * @return 连接后的字符串
     */
    public static <T> String join(String conjunction, final T... array) {
        return join(conjunction, Arrays.asList(array));
    }

    public static String readStream(InputStream stream) {
        StringWriter stringWriter = new StringWriter();
        // No charset is passed, so bytes are decoded with the platform default charset.
        InputStreamReader inputStreamReader = new InputStreamReader(stream);
        copy(inputStreamReader, stringWriter);
        return stringWriter.toString();
    }

    public static String readReader(Reader reader) {
        StringWriter stringWriter = new StringWriter();
        copy(reader, stringWriter);
        return stringWriter.toString();
    }

    /**
     * 将 reader 中的内容复制到 writer 中
     *
     * @return 复制的字符数
     */
    public static int copy(final Reader reader, final Writer writer) {
        long count = copyLong(reader, writer);
        // Counts above Integer.MAX_VALUE return -1 instead of a wrapped negative number. The copy
        // itself still completes.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    /**
     * 将 reader 中的内容复制到 writer 中
     *
     * @return 复制的字符数
     */
    public static long copyLong(final Reader reader, final Writer writer) throws RuntimeException {
        try {
            char[] buffer = new char[4096];
            long count = 0;
            int n = 0;
            while (-1 != (n = reader.read(buffer))) {
                writer.write(buffer, 0, n);
                count += n;
            }
            return count;
        } catch (IOException e) {
            // IOException is rethrown unchecked, so readStream, readReader and toStr need no
            // throws clause.
            throw new RuntimeException(e);
        }
    }

    public static String toStr(final Object obj) {
        return toStringOrDefault(obj, "");
    }

    public static String toStringOrDefault(final Object obj, final String strDefault) {
        if (obj != null) {
            // Reading consumes the stream or reader, so converting the same object a second time
            // yields only what remains.
            if (obj instanceof InputStream) {
                return readStream((InputStream) obj);
            } else if (obj instanceof Reader) {
                return readReader((Reader) obj);
            } else if (obj instanceof Object[]) {
                // Nested arrays recurse through join and toStr. For example, [["a","b"],"c"]
                // becomes "abc".
                return join("", (Object[]) obj);
            } else if (obj instanceof Collection) {
                return join("", (Collection<?>) obj);
            } else {
                return obj.toString();
            }
        }
        return strDefault;
    }

    public static boolean isNotBlank(final Object obj) {
        // null counts as blank because toStr turns it into "".
        return StringUtils.toStr(obj).trim().length() != 0;
    }

    /**
     * A null input becomes "". Otherwise only the first character is upper-cased, so "hello"
     * becomes "Hello" and "h" becomes "H".
     */
    public static String capitalize(String str) {
        str = toStr(str);
        if (str.length() >= 2) {
            str = str.substring(0, 1).toUpperCase() + str.substring(1);
        } else if (str.length() >= 1) {
            str = str.toUpperCase();
        }
        return str;
    }

    public static String stripQuotes(String str){
        try {
            // The first and last characters are removed whenever a double quote appears anywhere,
            // without checking where it is. The text "\"abc\"" becomes abc. A lone quote makes
            // substring throw, which is caught, so it comes back unchanged. A null input also
            // throws and is caught, and returns as the text "null".
            if(str.contains("\"")){
                str = str.substring(1,str.length() - 1);
            }
        }catch (Exception e){}
        return "" + str;
    }
}
