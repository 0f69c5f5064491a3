/*
 * Memory tip for a word: the tip text in val and its label in desc.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class AiWordremMethod {
    public String val = " pro(向前) ＋ ject(扔) → 向前扔 → 投射";
    public String desc = "记忆";
}
