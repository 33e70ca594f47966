// Stand-in for VerificationCodeInputView's generated data-binding mapper (com.wynsbin.vciv): maps no layout.
package com.wynsbin.vciv;

/** The library's layouts are used by no binding here, so it adds nothing to the adapters' empty mapper. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {}
