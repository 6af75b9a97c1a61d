// Stand-in (stubs/) for the maker's heaven library, written from this project's calls alone.
package com.github.houbb.heaven.util.io;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers over java.nio.file.Files. IO failures are thrown as UncheckedIOException.
 */
public final class FileUtil {

    private FileUtil() {}

    /**
     * Lines from startIndex (inclusive) to endIndex (exclusive), both from 0; none for a missing
     * file.
     */
    public static List<String> getFileContentEachLine(final File file, final int startIndex,
                                                      final int endIndex, final String charset) {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try {
            List<String> lines = Files.readAllLines(file.toPath(), Charset.forName(charset));
            int end = Math.min(endIndex, lines.size());
            return new ArrayList<>(lines.subList(Math.min(startIndex, end), end));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static boolean notExists(final String path) {
        return !Files.exists(Paths.get(path));
    }

    /**
     * True for a missing file or one of zero bytes.
     */
    public static boolean isEmpty(final String path) {
        File file = new File(path);
        return !file.exists() || file.length() == 0;
    }

    /**
     * Writes each line in UTF-8 followed by a line separator; with no options the file is created
     * or overwritten.
     */
    public static void write(final String path, final Iterable<? extends CharSequence> lines,
                             final OpenOption... options) {
        try {
            Files.write(Paths.get(path), lines, StandardCharsets.UTF_8, options);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
