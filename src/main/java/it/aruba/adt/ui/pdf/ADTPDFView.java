package it.aruba.adt.ui.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.arss.signature.ADTSignatureLocation;
import it.aruba.adt.internal.ListenerSet;
import it.aruba.adt.internal.pdfviewer.PDFView;
import it.aruba.adt.internal.pdfviewer.listener.OnDrawListener;
import it.aruba.adt.internal.pdfviewer.listener.OnLoadCompleteListener;

import java.util.List;

/**
 * Hosts a single PDFView child and draws signature rectangles over its pages. Taps on a rectangle
 * go to the registered listeners.
 */
public class ADTPDFView extends ViewGroup
							implements	OnDrawListener, OnLoadCompleteListener
	{
	//----------------------------------------------------------------------------
	// Instance data
	//----------------------------------------------------------------------------
	// The document being viewed
	public ADTDocument m_oDocument = null;

	// The currently touched signature location, if any.
	// The user is in process of checking if the current touch was a "tap",
	// to decide if it should be propagated or not.
	public ADTSignatureLocation m_oTouchedSignatureLocation = null;

	// While processing touches, if we have detected the possible start of a
	// signature tap, the current page we are on.
	public int m_iSignatureTapPageIndex;

	// While processing touches, if we have detected the possible start of a
	// signature tap, the current horizontal offset.
	public float m_fSignatureTapOffsetX;

	// While processing touches, if we have detected the possible start of a
	// signature tap, the current vertical offset.
	public float m_fSignatureTapOffsetY;

	// Cached array of signature locations, from the current document.
	public List<ADTSignatureLocation> m_aSignatureLocations;

	// Paints used to render signature rectangles
	public	Paint						m_oFilledSignaturePaint;
	public	Paint						m_oUnfilledSignaturePaint;
	public	Paint						m_oPlaceholderSignaturePaint;
	
	// The child view
	public	PDFView						m_oView;

	// List of registered signature tap listeners
	public	ListenerSet<ADTPDFViewSignatureTapListener>
										m_oSignatureTapListeners;

	// Flag indicating if a document was already loaded
	public	boolean						m_bDocumentLoaded;

	//----------------------------------------------------------------------------
	// Initialization
	//----------------------------------------------------------------------------
	public ADTPDFView(Context context)
		{
		super(context);

		// Create our paints
		m_oFilledSignaturePaint = new Paint();
		// Opaque ARGB outlines, 2 px wide: filled locations are red, unfilled green and
		// placeholders blue.
		m_oFilledSignaturePaint.setColor(0xFFC00000);
		m_oFilledSignaturePaint.setStyle(Paint.Style.STROKE);
		m_oFilledSignaturePaint.setStrokeWidth(2);
		m_oUnfilledSignaturePaint = new Paint();
		m_oUnfilledSignaturePaint.setColor(0xFF00C000);
		m_oUnfilledSignaturePaint.setStyle(Paint.Style.STROKE);
		m_oUnfilledSignaturePaint.setStrokeWidth(2);
		m_oPlaceholderSignaturePaint = new Paint();
		m_oPlaceholderSignaturePaint.setColor(0xFF0000C0);
		m_oPlaceholderSignaturePaint.setStyle(Paint.Style.STROKE);
		m_oPlaceholderSignaturePaint.setStrokeWidth(2);
		
		// Create listeners set
		m_oSignatureTapListeners = new ListenerSet<>();
		
		// Mark the document as not loaded
		m_bDocumentLoaded = false;
		
		// Create and add the child component
		m_oView = new PDFView(context);
		// The only child; onLayout and onMeasure assume it is the sole view they size.
		addView(m_oView);
		}

	//----------------------------------------------------------------------------
	// Helpers
	//----------------------------------------------------------------------------
	// Effectively displays one document.
	private void setDocumentInternal(ADTDocument document,
										int iDefaultPageIndex)
		{
		// Clear temporary state information
		m_oTouchedSignatureLocation = null;
		
		// If we have already a document attached, detach us from it
		if (m_oDocument != null)
			m_oDocument._internalDetachPDFView(this);
		
		// Set the new document, so that we may check for a null value
		m_oDocument = document;
		
		// If we have no document, or it is not a PDF, clear the view
		if (m_oDocument == null)
			{
			// A null document leaves the view blank and unattached.
			m_oView.recycle();
			m_oView.invalidate();
			m_oView.requestLayout();
			return;
			}
		// A non-PDF document is kept in m_oDocument but is neither attached nor rendered.
		if (m_oDocument.type() != ADTDocument.Type.Pdf)
			{
			m_oView.recycle();
			m_oView.invalidate();
			m_oView.requestLayout();
			return;
			}
		
		// Get the document path
		// If we don't have a valid path, we cannot render the document
		String strDocumentPath = m_oDocument._internalPath();
		// A PDF with no path is also kept but not attached, so it sends no change notifications
		// here.
		if ((strDocumentPath == null) || (strDocumentPath.length() < 1))
			{
			m_oView.recycle();
			m_oView.invalidate();
			m_oView.requestLayout();
			return;
			}

		// Mark ourselves as one of the recipients of document change notifications
		m_oDocument._internalAttachPDFView(this);
		
		// Retrieve initial signature locations
		m_aSignatureLocations = m_oDocument.signatureLocations();
		
		// Clear the loaded status
		m_bDocumentLoaded = false;
		
		// Prepare the view to display it
		m_oView.fromUri(Uri.parse(strDocumentPath))
					.defaultPage(iDefaultPageIndex)
					.onLoad(this)
					.swipeVertical(true)
					.showMinimap(false)
					.enableAnnotationRendering(true)
					.onDraw(this)
					.load();
		}

	// Called by the document when it is closed
	public void _internalOnDocumentClosed()
		{
		// Remove the document
		m_oDocument = null;

		// Clear ourselves
		m_oView.recycle();
		// The document is already closing, so this does not call _internalDetachPDFView back on
		// it.
		m_oView.invalidate();
		m_oView.requestLayout();
		}
	
	// Called by the document when it has been modified
	public void _internalOnDocumentModified()
		{
		// Store the current page
		int iPage = m_oView.getCurrentPage();
		
		// Redisplay the current document, keeping the current page
		setDocumentInternal(m_oDocument, iPage + 1);
		}
	
	// Called by the document when only its signature locations has changed
	public void _internalOnDocumentSignatureLocationsChanged()
		{
		// Redraw ourselves
		m_oView.invalidate();
		// Only the rectangles change, so this redraws without reloading the file; page, scroll and
		// zoom stay as they are.
		m_oView.requestLayout();
		}
	
	//----------------------------------------------------------------------------
	// ViewGroup implementation
	//----------------------------------------------------------------------------
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom)
		{
		// The child fills this view, in local coordinates: a 0..width by 0..height box.
		m_oView.layout(0, 0, right - left, bottom - top);
		}
	
	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
		{
		// Propagate size request down to the child
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    // The child is measured with the caller's specs, and this view takes exactly the child's
	    // measured size.
	    m_oView.measure(widthMeasureSpec, heightMeasureSpec);

	    // Set our size to match the child
	    setMeasuredDimension(	m_oView.getMeasuredWidth(),
								m_oView.getMeasuredHeight() );
		}
	
	@Override
	public void onDetachedFromWindow()
		{
		// Clearing the document on detach also detaches this view from it, so the document stops
		// notifying a view that has left the window.
		super.onDetachedFromWindow();
		
		if (m_oDocument != null)
			setDocument(null);
		}

	/**
	 * Returning true takes every touch away from the child while there is no document or loading
	 * has not finished, so the page cannot scroll or zoom yet. Otherwise this only watches events
	 * and returns the default result.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
		{
		// If no document is attached, early out
		if (m_oDocument == null)
			return true;
		
		// If the document is not yet loaded, early out
		if (m_bDocumentLoaded == false)
			return true;

		// Refresh the list of signature locations
		m_aSignatureLocations = m_oDocument.signatureLocations();
		// Without locations or listeners, no tap tracking is done.
		if (m_aSignatureLocations == null)
			return super.onInterceptTouchEvent(event);
		
		// If we have no signature tap listeners, early out
		if (m_oSignatureTapListeners.hasListeners() == false)
			return super.onInterceptTouchEvent(event);
		
		// React depending of the event type
		ADTSignatureLocation oSignature;
		int iAction = event.getActionMasked();
		switch (iAction)
			{
			// If a finger just touched the screen
			case MotionEvent.ACTION_DOWN:
				// If we already have a pending signature pick, discard it
				if (m_oTouchedSignatureLocation != null)
					{
					// A pick left over from an up that was not a tap is cleared here, and this
					// down records no new candidate. The next down starts tracking again.
					m_oTouchedSignatureLocation = null;
					}
				else	// store the candidate signature start location
					{
					// The candidate may be null when the finger is not over a signature; the
					// matching up then does nothing. Page and scroll offsets are saved to detect
					// scrolling between down and up.
					m_oTouchedSignatureLocation = findSignatureLocationAtCoordinates(
																	event.getX(),
																	event.getY() );
					m_iSignatureTapPageIndex = m_oView.getCurrentPage();
					m_fSignatureTapOffsetX = m_oView.getCurrentXOffset();
					m_fSignatureTapOffsetY = m_oView.getCurrentYOffset();
					}
				break;

			// If the finger was just lifted from the screen
			case MotionEvent.ACTION_UP:
				// If we have a pending signature pick
				if (m_oTouchedSignatureLocation != null)
					{
					// If the end location is the same as the start location,
					// and the view did not scroll in the meantime, then
					// it is a signature tap
					oSignature = findSignatureLocationAtCoordinates(
															event.getX(),
															event.getY() );
					// It is a tap only if the up hits the same location object, on the same page,
					// and the view scrolled less than 30 px on each axis. For example, an offset
					// moving from -100 to -125 (25 px) still counts. Listeners are invoked by the
					// method name string, which must match the listener method.
					if (	(m_oTouchedSignatureLocation == oSignature) &&
							(m_iSignatureTapPageIndex == m_oView.getCurrentPage()) &&
							(Math.abs(	m_fSignatureTapOffsetX -
											m_oView.getCurrentXOffset()) < 30) &&
							(Math.abs(	m_fSignatureTapOffsetY -
											m_oView.getCurrentYOffset()) < 30) )
						{
						// Invoke all listeners for this event
						m_oSignatureTapListeners.invokeMethodOnAllListeners(
									"onPDFViewSignatureTap",
									this,
									m_oDocument,
									m_oTouchedSignatureLocation);

						// The tap was handled, no signature is pending anymore
						m_oTouchedSignatureLocation = null;
						}
					}
				break;

			// If the touch sequence was aborted in some other way
			case MotionEvent.ACTION_CANCEL:
				// Reset the internal state as well
				m_oTouchedSignatureLocation = null;
				// A cancelled gesture never yields a tap.
				break;
			
			// Ignore all other events
			default:
				break;
			}
		
		// Perform all other processing
		return super.onInterceptTouchEvent(event);
		}
	
	//----------------------------------------------------------------------------
	// OnDrawListener implementation
	//----------------------------------------------------------------------------
	@Override
	public void onLayerDrawn(Canvas canvas,
								float fPageWidth,
								float fPageHeight,
								int iPageIndex)
		{
		// If there is no document, early out
		if (m_oDocument == null)
			return;
		
		// If there are no signature locations, early out
		if (m_aSignatureLocations == null)
			return;
		
		// Compute the X and Y offsets of the top-left corner of the page,
		// within the view coordinates
		float fXOffset = 0;
		// Pages are stacked vertically, so the page origin moves down by one page height per
		// index. Page 2 of 800-high pages starts at 1600.
		float fYOffset = iPageIndex * fPageHeight;

		// For all signature locations, if they belong to the current page,
		// draw them
		Paint oPaint;
		float fPixelSignatureLeft, fPixelSignatureTop, fPixelSignatureWidth, fPixelSignatureHeight;
		float fXFactor, fYFactor;
		for (ADTSignatureLocation oLocation : m_aSignatureLocations)
			{
			// If it doesn't belong to the current page, skip it
			if (oLocation.pageIndex() != iPageIndex)
				continue;

			// Compute the scaling factor needed to map the points in the signature's
			// coordinate space to the current screen coordinates.
			fXFactor = fPageWidth / (float)oLocation.pageWidth();
			// The factors map location units to drawn pixels: a 595-wide location page drawn 1190
			// wide gives 2. A zero page size makes the factor infinite.
			fYFactor = fPageHeight / (float)oLocation.pageHeight();

			// Compute the signature location and size within the current view.
			fPixelSignatureLeft = (float)oLocation.left() * fXFactor + fXOffset;
			// Locations measure bottom from the page's lower edge; the screen measures from the
			// top. Page height 842, bottom 100, height 50 gives a top at 692 before scaling.
			fPixelSignatureTop = (float)(oLocation.pageHeight() - oLocation.bottom()
											- oLocation.height()) * fYFactor + fYOffset;
			fPixelSignatureWidth = (float)oLocation.width() * fXFactor;
			fPixelSignatureHeight = (float)oLocation.height() * fYFactor;

			// Decide the paint associated with the given signature location type
			// If no paint is chosen, then do not render the signature at all.
			oPaint = null;
			// Paint is chosen by type: placeholder, empty field (unfilled) or signed field (filled).
			switch (oLocation.type())
				{
				case Placeholder:
					oPaint = m_oPlaceholderSignaturePaint;
					break;
					
				case EmptyField:
					oPaint = m_oUnfilledSignaturePaint;
					break;
					
				case Signature:
					oPaint = m_oFilledSignaturePaint;
					break;
				}
			
			// If using the style decided a signature should be rendered, do so
			if (oPaint != null)
				canvas.drawRect(	fPixelSignatureLeft,
									fPixelSignatureTop,
									fPixelSignatureLeft + fPixelSignatureWidth,
									fPixelSignatureTop + fPixelSignatureHeight,
									oPaint);
			}
		}
	
	//----------------------------------------------------------------------------
	// OnLoadCompleteListener implementation
	//----------------------------------------------------------------------------
	@Override
	public void loadComplete(int iPageCount)
		{
		// Touch handling in onInterceptTouchEvent stays blocked until this sets the flag.
		m_bDocumentLoaded = true;
		}

	//----------------------------------------------------------------------------
	// Public interface
	//----------------------------------------------------------------------------	
	public void addSignatureTapListener(ADTPDFViewSignatureTapListener oListener)
		{
		m_oSignatureTapListeners.addListener(oListener);
		}
	
	public void removeSignatureTapListener(ADTPDFViewSignatureTapListener oListener)
		{
		m_oSignatureTapListeners.removeListener(oListener);
		}

	public void setDocument(ADTDocument oNewDocument)
		{
		// The view's page argument is one more than getCurrentPage(), so 1 opens the first page.
		setDocumentInternal(oNewDocument, 1);
		}

	public ADTDocument document()
		{
		return m_oDocument;
		}
	
	// Finds and retrieves the signature location at the given coordinates,
	// relative to the view.
	public ADTSignatureLocation findSignatureLocationAtCoordinates(
												float fX, float fY )
		{
		// If there is no document, early out
		if (m_oDocument == null)
			return null;
		
		// If there are no signature locations, early out
		if (m_aSignatureLocations == null)
			return null;
		
		// Compute the current page offset, page size and zoom level
		int iPageIndex = m_oView.getCurrentPage();
		// Only the current page is tested. Its size is scaled by zoom to match the on-screen page.
		float fViewXOffset = m_oView.getCurrentXOffset();
		float fViewYOffset = m_oView.getCurrentYOffset();
		float fPageWidth = m_oView.getOptimalPageWidth();
		float fPageHeight = m_oView.getOptimalPageHeight();
		float fZoom = m_oView.getZoom();
		fPageWidth *= fZoom;
		fPageHeight *= fZoom;
		
		// Compute a system of reference detached from the view scrolling
		float fOriginalXOffset = fX - fViewXOffset;
		// Subtracting the scroll gives coordinates in the whole document. Removing whole pages
		// above then leaves Y relative to the current page's top.
		float fOriginalYOffset = fY - fViewYOffset;
		
		// Detect the current page, so that we can start ignoring it
		fOriginalYOffset -= fPageHeight * iPageIndex;
		
		// Make the offsets relative to page origin
		fOriginalXOffset /= fPageWidth;
		// After division both offsets are fractions of the page: 0..1 inside it.
		fOriginalYOffset /= fPageHeight;
		
		// For all signature locations, if they belong to the current page,
		// then check if the coordinates are contained within them
		float fX1, fY1, fX2, fY2;
		// The first location containing the point wins, so list order decides overlapping
		// rectangles. Points on an edge count as hits.
		for (ADTSignatureLocation oLocation : m_aSignatureLocations)
			{
			// If it doesn't belong to the current page, skip it
			if (oLocation.pageIndex() != iPageIndex)
				continue;
			
			// Compute our four representative corner points
			fX1 = (float)(oLocation.left() / oLocation.pageWidth());
			fY1 = (float)(oLocation.bottom() / oLocation.pageHeight());
			fX2 = fX1 + (float)(oLocation.width() / oLocation.pageWidth());
			fY2 = fY1 + (float)(oLocation.height() / oLocation.pageHeight());
			
			// Flip the Y1 and Y2 points, so that the coordinates
			// are on the same reference system as the view coordinates
			fY1 = 1.0f - fY1 - (float)(oLocation.height() / oLocation.pageHeight());
			fY2 = fY1 + (float)(oLocation.height() / oLocation.pageHeight());
			
			// Check if the offsets are contained between the computed values
			if (	(fOriginalYOffset < fY1) ||
					(fOriginalXOffset < fX1) ||
					(fOriginalYOffset > fY2) ||
					(fOriginalXOffset > fX2) )
				continue;
			
			// We got a hit. Return immediately.
			return oLocation;
			}
		
		// Not found
		return null;
		}

	public PDFView getPdfView() {
		return m_oView;
	}

	public void setPdfView(PDFView m_oView) {
		this.m_oView = m_oView;
	}

	public void setM_bDocumentLoaded(boolean m_bDocumentLoaded) {
		this.m_bDocumentLoaded = m_bDocumentLoaded;
	}

	public boolean isM_bDocumentLoaded() {
		return m_bDocumentLoaded;
	}

	public void setCurrentPage(int iPage) {
		if (m_oDocument == null)
			return;
		// iPage uses the same zero-based index as getCurrentPage(), hence the +1. Nothing happens
		// without a document.
		m_oView.jumpTo(iPage + 1);
	}
}
