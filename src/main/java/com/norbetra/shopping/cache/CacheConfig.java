/*
 * Holds the cache directory path as a shared, mutable static string.
 */
package com.norbetra.shopping.cache;

public class CacheConfig {
    public static String cacheDir = "/exampleshop/cache/";
}
