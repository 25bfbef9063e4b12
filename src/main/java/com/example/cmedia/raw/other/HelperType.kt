/*
 * Two kinds of helper message: plain text items and card items.
 */
package com.example.cmedia.raw.other

enum class HelperType {

    TxtItem,

    CardItem;
}
