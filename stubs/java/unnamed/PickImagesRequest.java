package unnamed;

/*
 * Stand-in for PickVisualMediaRequest (with its Builder) of later androidx.activity releases, which
 * the served androidx.activity 1.2.4 lacks.
 */

/**
 * Input of the photo picker contract: what kind of media to offer.
 */
public class PickImagesRequest {

    private final PhotoPicker.MediaType mediaType;

    private PickImagesRequest(PhotoPicker.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public PhotoPicker.MediaType getMediaType() {
        return mediaType;
    }

    public static class Builder {
        /**
         * The library's builder defaults to ImageAndVideo, not images only.
         */
        private PhotoPicker.MediaType mediaType = PhotoPicker.ImageOnly.INSTANCE;

        public Builder setMediaType(PhotoPicker.MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PickImagesRequest build() {
            return new PickImagesRequest(mediaType);
        }
    }
}
