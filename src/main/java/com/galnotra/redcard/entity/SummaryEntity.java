package com.galnotra.redcard.entity;

/**
 * A summary row of an album.
 */
public class SummaryEntity {
}
