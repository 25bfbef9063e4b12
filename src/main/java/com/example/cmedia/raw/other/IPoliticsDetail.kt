/*
 * Empty marker interface extended by the progress and header detail types.
 */
package com.example.cmedia.raw.other

interface IPoliticsDetail
