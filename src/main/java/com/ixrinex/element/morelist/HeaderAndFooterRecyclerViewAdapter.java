package com.ixrinex.element.morelist;

/**
 * Placeholder for the unused adapterEndless fields of the video list fragments; loading more is
 * done by infinitescroll.Endless.
 */
public class HeaderAndFooterRecyclerViewAdapter {
}
