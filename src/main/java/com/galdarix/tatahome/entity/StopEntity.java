/*
 * Declares an empty class with no fields or methods beyond those of Object.
 */
package com.galdarix.tatahome.entity;

public class StopEntity {
}
