package converter;

/**
 * Type converters named by AppDatabase's @TypeConverters. Every column of its three entities is
 * TEXT or INTEGER already, so no conversion is declared here.
 */
public class Converters {
}
