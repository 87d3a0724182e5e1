package z.io;

import java.io.IOException;

/**
 * A stream's content does not follow the expected format.
 */
public class InvalidFormatException extends IOException {
}
