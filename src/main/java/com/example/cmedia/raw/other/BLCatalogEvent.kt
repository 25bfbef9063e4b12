/*
 * Carries one Catalog, possibly null, as an event payload.
 */
package com.example.cmedia.raw.other

class BLCatalogEvent(val catalog: Catalog?) {
}
