/*
 * JvmName fixes the Java class name to ImageViewLoadKt. Each function forwards to the ImageView
 * extension of the same name.
 */
@file:JvmName("ImageViewLoadKt")
package com.example.cmedia.raw.other

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener

/**
 * The image loads of FunKt in the form (view, path[, placeholder]) that the list holders call.
 */
fun load(view: ImageView, path: String?) = view.load(path)

fun load(view: ImageView, path: String?, drawable: Drawable) = view.load(path, drawable)

/**
 * The listener is cast unchecked from RequestListener<Drawable?> to RequestListener<Drawable>;
 * erased generics make the two types the same at runtime.
 */
@Suppress("UNCHECKED_CAST")
fun load(view: ImageView, path: String?, radius: Int, drawable: Drawable?, listener: RequestListener<Drawable?>?) =
    view.load(path, radius, drawable, listener as RequestListener<Drawable>?)

/**
 * listener defaults to null, so Kotlin callers may leave it out.
 */
fun loadSrc(view: ImageView, path: String?, radius: Int, drawable: Drawable?, listener: RequestListener<Drawable>? = null) =
    view.loadSrc(path, radius, drawable, listener)

fun loadSrc(view: ImageView, path: Drawable?, radius: Int, drawable: Drawable?, listener: RequestListener<Drawable>? = null) =
    view.loadSrc(path, radius, drawable, listener)
