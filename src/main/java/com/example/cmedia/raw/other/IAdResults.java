/*
 * Supplies a response's ads as IAdResultItem entries.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public interface IAdResults {
    public List<IAdResultItem> getAdResults();
}
