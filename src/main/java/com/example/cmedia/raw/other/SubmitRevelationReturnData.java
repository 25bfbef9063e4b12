/*
 * Response type that adds nothing of its own to NewBaseBeen.
 */
package com.example.cmedia.raw.other;

public class SubmitRevelationReturnData extends NewBaseBeen {
}
