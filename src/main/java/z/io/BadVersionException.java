package z.io;

import java.io.IOException;

/**
 * A stream carries a format version this reader does not know.
 */
public class BadVersionException extends IOException {
}
