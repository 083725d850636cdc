/*
 * Empty class with no fields, methods or behavior of its own.
 */
package com.galdarix.tatahome.entity;

public class Data {
}
