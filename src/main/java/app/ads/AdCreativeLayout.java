/*
 * Shows one page of a creative as positioned child containers, one per page element, picking the
 * page that fits the view's current orientation. onMeasure works out LANDSCAPE or PORTRAIT from
 * the measured size and calls rebuildLayouts when that changes. Whenever the size changes, it
 * letterboxes the selected page to the page's own aspect ratio and turns each element's resolved
 * geometry into RelativeLayout rules, sizes and margins. rebuildLayouts stops the animated media
 * tracked in primaryMedia and secondaryMedia before it builds new children, and
 * onVisibilityChanged plays or stops that same media. Detaching from the window releases the
 * controller held by the render session.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import framebuffers.FrameBufferSource;
import rendering.RenderSession;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AdCreativeLayout extends RelativeLayout {
    /**
     * Supplies the pages that rebuildLayouts chooses from; each page's elements become one child
     * container.
     */
    public final Creative adUnit;
    /**
     * Starts as UNSPECIFIED, which equals neither LANDSCAPE nor PORTRAIT, so the first onMeasure
     * always calls rebuildLayouts.
     */
    public CreativeOrientation orientation = CreativeOrientation.UNSPECIFIED;
    /**
     * Last measured size. Child layout params are recomputed only when onMeasure sees a different
     * width or height.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * Keeps its previous value when rebuildLayouts finds no usable page, because that path returns
     * before assigning it.
     */
    public CreativePage selectedPage = null;
    /**
     * Weak references to the image views for each element's normal asset; secondaryMedia holds the
     * same for pressed assets. Both lists are created lazily on the first image and emptied on
     * every rebuild.
     */
    public ArrayList primaryMedia = null;
    public ArrayList secondaryMedia = null;
    public final RenderSession renderer;

    public AdCreativeLayout(Context context, Creative adUnit, RenderSession renderer) {
        super(context);
        this.adUnit = adUnit;
        this.renderer = renderer;
    }

    public final void rebuildLayouts() {
        CreativePage selected = null;
        // A page whose orientation matches exactly wins and ends the search; otherwise the last
        // UNSPECIFIED page seen is kept. Example: pages [A UNSPECIFIED, B PORTRAIT] give B for
        // PORTRAIT and A for LANDSCAPE.
        for (CreativePage page : (ArrayList<CreativePage>) adUnit.pages) {
            if (page.orientation == orientation) {
                selected = page;
                break;
            } else if (page.orientation == CreativeOrientation.UNSPECIFIED) {
                selected = page;
            }
        }

        // Old children are detached before their media is stopped, so no stale container stays on
        // screen during the rebuild.
        removeAllViews();

        if (primaryMedia != null) {
            for (WeakReference ref : (ArrayList<WeakReference>) primaryMedia) {
                AnimatedImageView media = (AnimatedImageView) ref.get();
                if (media != null) {
                    // Flags are reset before stop(), and cleanupTask is posted to the view's own
                    // handler rather than run inline, so it runs on that handler's thread after
                    // this pass.
                    media.animating = false;
                    media.renderFirstFrame = false;
                    media.cleared = true;
                    media.stop();
                    media.handler.post(media.cleanupTask);
                }
            }
            // Emptied so the weak references added below refer only to views of the new page.
            primaryMedia.clear();
        }
        if (secondaryMedia != null) {
            for (WeakReference ref : (ArrayList<WeakReference>) secondaryMedia) {
                AnimatedImageView media = (AnimatedImageView) ref.get();
                if (media != null) {
                    media.animating = false;
                    media.renderFirstFrame = false;
                    media.cleared = true;
                    media.stop();
                    media.handler.post(media.cleanupTask);
                }
            }
            secondaryMedia.clear();
        }

        // With no matching or UNSPECIFIED page, the layout stays empty after teardown.
        if (selected == null) {
            return;
        }

        selectedPage = selected;
        Context ctx = getContext();

        for (CreativeElement displayText : (ArrayList<CreativeElement>) selected.elements) {
            // Each element gets its own container, tagged with the element below so onMeasure can
            // position it.
            RelativeLayout bgLayout = new RelativeLayout(ctx);

            AnimatedImageView primaryIR = null;
            CreativeAsset _primaryAsset = displayText.normalAsset;
            // normalAsset is dereferenced without a null check, so every element must have one;
            // only pressedAsset may be null.
            if (_primaryAsset.data != null) {
                primaryIR = new AnimatedImageView(ctx);
                primaryIR.setScaleType(ImageView.ScaleType.FIT_XY);

                FrameHeader header = _primaryAsset.header;
                byte[] data = _primaryAsset.data;
                primaryDecode: {
                    FrameDecoder decoder;
                    try {
                        FrameBufferSource bufferSource = new FrameBufferSource(22);
                        ByteBuffer buffer = ByteBuffer.wrap(data);
                        decoder = new FrameDecoder(bufferSource);
                        decoder.setData(header, buffer);
                        primaryIR.decoder = decoder;
                    } catch (Exception e) {
                        primaryIR.decoder = null;
                        break primaryDecode;
                    }
                    // A view that is not animating and whose decoder has a non-zero frame pointer
                    // and a frameCount of at least 0 is rewound to -1 and played with
                    // renderFirstFrame set.
                    boolean animating = primaryIR.animating;
                    if (animating) {
                        primaryIR.play();
                    } else if (decoder.framePointer != 0 && -1 < decoder.header.frameCount) {
                        // Rewind and show the first frame only
                        decoder.framePointer = -1;
                        if (!animating) {
                            primaryIR.renderFirstFrame = true;
                            primaryIR.play();
                        }
                    }
                }
                if (primaryMedia == null) {
                    primaryMedia = new ArrayList();
                }
                // A weak reference keeps this list from holding the view alive on its own.
                primaryMedia.add(new WeakReference(primaryIR));
            }

            AnimatedImageView secondaryIR = null;
            CreativeAsset _secondaryAsset = displayText.pressedAsset;
            if (_secondaryAsset != null && _secondaryAsset.data != null) {
                secondaryIR = new AnimatedImageView(ctx);
                secondaryIR.setScaleType(ImageView.ScaleType.FIT_XY);

                FrameHeader header = _secondaryAsset.header;
                byte[] data = _secondaryAsset.data;
                secondaryDecode: {
                    FrameDecoder decoder;
                    try {
                        FrameBufferSource bufferSource = new FrameBufferSource(22);
                        ByteBuffer buffer = ByteBuffer.wrap(data);
                        decoder = new FrameDecoder(bufferSource);
                        decoder.setData(header, buffer);
                        secondaryIR.decoder = decoder;
                    } catch (Exception e) {
                        secondaryIR.decoder = null;
                        break secondaryDecode;
                    }
                    // Same decode and first-frame handling as the primary image, applied to the
                    // pressed asset.
                    boolean animating = secondaryIR.animating;
                    if (animating) {
                        secondaryIR.play();
                    } else if (decoder.framePointer != 0 && -1 < decoder.header.frameCount) {
                        // Rewind and show the first frame only
                        decoder.framePointer = -1;
                        if (!animating) {
                            secondaryIR.renderFirstFrame = true;
                            secondaryIR.play();
                        }
                    }
                }
                if (secondaryMedia == null) {
                    secondaryMedia = new ArrayList();
                }
                secondaryMedia.add(new WeakReference(secondaryIR));
            }

            // A zero size is a placeholder; onMeasure sets the real width, height, rules and
            // margins.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
            // -1 is MATCH_PARENT, so both images fill their element's container.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-1, -1);

            // Static bitmaps become drawables. The primary one is the container background; both
            // are passed to the touch listener.
            BitmapDrawable primaryBitmap = (_primaryAsset.bitmap != null) ? new BitmapDrawable((Resources) null, _primaryAsset.bitmap) : null;
            BitmapDrawable secondaryBitmap = (_secondaryAsset != null && _secondaryAsset.bitmap != null) ? new BitmapDrawable((Resources) null, _secondaryAsset.bitmap) : null;

            if (primaryBitmap != null) {
                bgLayout.setBackground(primaryBitmap);
            }

            if (primaryIR != null) {
                bgLayout.addView(primaryIR, imageParams);
                // The primary image is set animating and played as soon as it is added, whatever
                // the decode branch above did.
                primaryIR.animating = true;
                primaryIR.play();
            }

            if (secondaryIR != null) {
                bgLayout.addView(secondaryIR, imageParams);
                // The pressed image starts hidden; the touch listener receives both image views
                // and both bitmaps.
                secondaryIR.setVisibility(View.INVISIBLE);
            }

            bgLayout.setOnTouchListener(new PressedStateListener(secondaryIR, secondaryBitmap, primaryIR, primaryBitmap));

            bgLayout.setOnClickListener(new ElementClickListener(this, secondaryIR, bgLayout, primaryIR, displayText));
            // onMeasure reads this tag back and casts it to CreativeElement, so every direct child
            // must carry one.
            bgLayout.setTag(displayText);

            addView(bgLayout, layoutParams);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the render session's controller whenever the view leaves its window.
        CreativeController.release((CreativeController) renderer.controller);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // A square size counts as landscape, since width == height takes this branch.
        if (width >= height) {
            if (orientation != CreativeOrientation.LANDSCAPE) {
                orientation = CreativeOrientation.LANDSCAPE;
                rebuildLayouts();
            }
        } else {
            if (orientation != CreativeOrientation.PORTRAIT) {
                orientation = CreativeOrientation.PORTRAIT;
                rebuildLayouts();
            }
        }

        if (viewWidth != width || viewHeight != height) {
            viewWidth = width;
            viewHeight = height;

            float pixelWidth = (float) width;
            float pixelHeight = (float) height;
            float displayLeft = 0.0f;
            float displayTop = 0.0f;

            // Letterbox the page so that it keeps its own aspect ratio
            if (selectedPage != null) {
                PointF sourceSize = selectedPage.size;
                if (sourceSize != null) {
                    float displayHeight = sourceSize.y;
                    float displayWidth = sourceSize.x;

                    // The page is fitted inside the view and centred on the longer axis. Example:
                    // view 1080x1920, page 320x480 gives scaledHeight 1620 and ratio 0.84, so
                    // displayTop is 150 and pixelHeight is 1620. View 1920x1080 gives scaledWidth
                    // 720 and displayLeft 600. A ratio of exactly 1 adds no offset.
                    float scaledHeight = pixelWidth * displayHeight / displayWidth;
                    float aspectRatioConstant = scaledHeight / pixelHeight;

                    if (aspectRatioConstant < 1.0f) {
                        displayTop = (pixelHeight - scaledHeight) / 2.0f;
                        pixelHeight = scaledHeight;
                    } else if (aspectRatioConstant > 1.0f) {
                        float scaledWidth = displayWidth * pixelHeight / displayHeight;
                        displayLeft = (pixelWidth - scaledWidth) / 2.0f;
                        pixelWidth = scaledWidth;
                    }
                }
            }

            int count = getChildCount();
            for (int i = 0; i < count; ++i) {
                View child = getChildAt(i);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) child.getLayoutParams();

                CreativeElement tag = (CreativeElement) child.getTag();

                // Element geometry is resolved against the letterboxed page size, not the full
                // view size.
                float left = tag.left.resolve(pixelWidth, pixelHeight);
                float top = tag.top.resolve(pixelWidth, pixelHeight);
                float actualWidth = tag.width.resolve(pixelWidth, pixelHeight);
                float actualHeight = tag.height.resolve(pixelWidth, pixelHeight);
                int horizontalPos = tag.horizontalRule;
                // 14 and 15 are RelativeLayout.CENTER_HORIZONTAL and CENTER_VERTICAL. They are
                // turned into ALIGN_PARENT_LEFT (9) and ALIGN_PARENT_TOP (10) with a computed
                // offset. Example: pixelWidth 720, width 200 and left 0 give left 260, and a
                // leftMargin of 860 once displayLeft 600 is added.
                if (horizontalPos == 14) {
                    left += (pixelWidth - actualWidth) / 2.0f;
                    horizontalPos = 9;
                }
                int verticalPos = tag.verticalRule;
                if (verticalPos == 15) {
                    top += (pixelHeight - actualHeight) / 2.0f;
                    verticalPos = 10;
                }
                // -1 is RelativeLayout.TRUE. Values 11 and 12 are ALIGN_PARENT_RIGHT and
                // ALIGN_PARENT_BOTTOM.
                params.addRule(horizontalPos, -1);
                params.addRule(verticalPos, -1);
                params.width = Math.round(actualWidth);
                params.height = Math.round(actualHeight);
                if (horizontalPos == 9) {
                    params.leftMargin = Math.round(left + displayLeft);
                } else if (horizontalPos == 11) {
                    // For right-aligned elements, the resolved left value plus displayLeft is used
                    // as the inset from the right edge.
                    params.rightMargin = Math.round(left + displayLeft);
                }
                if (verticalPos == 10) {
                    params.topMargin = Math.round(top + displayTop);
                } else if (verticalPos == 12) {
                    params.bottomMargin = Math.round(top + displayTop);
                }
            }
        }

        // Runs after the params are updated, so the children are measured with their new sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible resets the pressed state: pressed images are hidden and stopped, and
        // normal images are shown and played. Any other visibility only stops playback and leaves
        // visibility as it is.
        if (visibility == View.VISIBLE) {
            if (secondaryMedia != null) {
                for (WeakReference ref : (ArrayList<WeakReference>) secondaryMedia) {
                    AnimatedImageView media = (AnimatedImageView) ref.get();
                    if (media != null) {
                        media.setVisibility(View.INVISIBLE);
                        media.stop();
                    }
                }
            }
            if (primaryMedia != null) {
                for (WeakReference ref : (ArrayList<WeakReference>) primaryMedia) {
                    AnimatedImageView media = (AnimatedImageView) ref.get();
                    if (media != null) {
                        media.setVisibility(VISIBLE);
                        media.animating = true;
                        media.play();
                    }
                }
            }
        } else {
            if (primaryMedia != null) {
                for (WeakReference ref : (ArrayList<WeakReference>) primaryMedia) {
                    AnimatedImageView media = (AnimatedImageView) ref.get();
                    if (media != null) {
                        media.stop();
                    }
                }
            }
            if (secondaryMedia != null) {
                for (WeakReference ref : (ArrayList<WeakReference>) secondaryMedia) {
                    AnimatedImageView media = (AnimatedImageView) ref.get();
                    if (media != null) {
                        media.stop();
                    }
                }
            }
        }
    }
}
