/*
 * Mutable holder for shared content: text, links, an image, an ordering index and a creation time.
 * The accessors set and read these fields with no checks.
 */
package com.dradatro.android.common.model;

public class ShareContent {
    private String description;
    private String imageUrl;
    private String message;
    /**
     * Boxed, so it is null when unset, and unboxing it into an int then throws a
     * NullPointerException.
     */
    private Integer sortIndex;
    private String title;
    private String url;
    /**
     * Boxed like sortIndex, so it is null until set; its unit is not fixed here.
     */
    private Long createdAt;

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getSortIndex() {
        return this.sortIndex;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }
}
