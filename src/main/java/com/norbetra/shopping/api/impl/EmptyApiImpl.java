package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.MarkerApi;

/**
 * 空实现
 */

public class EmptyApiImpl implements MarkerApi {
}
