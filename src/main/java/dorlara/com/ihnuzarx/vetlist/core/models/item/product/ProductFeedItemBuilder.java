package dorlara.com.ihnuzarx.vetlist.core.models.item.product;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.ImageItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentPdfFile;

/**
 * Builder class to enable easier building for <code>ProductFeedItem</code>
 */

public class ProductFeedItemBuilder {
    /**
     * Each builder holds a single instance. build returns this same object, so setters called
     * after build still change it.
     */
    private ProductFeedItem product;

    public ProductFeedItemBuilder() {
        product = new ProductFeedItem();
    }

    public static ProductFeedItemBuilder newInstance(){
        return new ProductFeedItemBuilder();
    }

    /**
     * Use to add more image to the product items
     */
    public ProductFeedItemBuilder addImageItemAtPosition(int position, ImageItem imageItem){
        // Null images are ignored. Position must lie between 0 and the current list size, or
        // List.add throws.
        if(imageItem != null) {
            product.getImageItems().add(position, imageItem);
        }
        return this;
    }

    /**
     * Build the newly built <code>ProductFeedItem</code>
     * @return <code>ProductFeedItem</code>
     */
    public ProductFeedItem build(){
        return product;
    }

    /**
     * Use to clone the parameterized product to the new one
     * @return <code>ProductFeedItemBuilder</code>
     */
    public ProductFeedItemBuilder buildFrom(ProductFeedItem productFeedItem){
        // Copies fields one by one from the source. The image list is rebuilt through
        // setImageItems; the other values go to the setters as the source getters return them.
        setId(productFeedItem.getId());
        setCode(productFeedItem.getCode());
        setName(productFeedItem.getName());
        setProductType(productFeedItem.getProductType());
        setPrice(productFeedItem.getPrice());
        setLineItems(productFeedItem.getLineItems());
        setImageItems(productFeedItem.getImageItems());
        setPdfFiles(productFeedItem.getPdfFiles());
        setTemperature(productFeedItem.getTemperature());
        setCompany(productFeedItem.getCompany());
        setStartDate(productFeedItem.getStartDate());
        setExpireDate(productFeedItem.getExpireDate());
        setUpdated(productFeedItem.getUpdated());
        setCreated(productFeedItem.getCreated());
        return this;
    }

    /**
     * Set product item code.
     */
    public ProductFeedItemBuilder setCode(String code) {
        product.setCode(code);
        return this;
    }

    /**
     * Set product item company.
     */
    public ProductFeedItemBuilder setCompany(ProductCompanyItem company) {
        product.setCompany(company);
        return this;
    }

    /**
     * Set created date of product item
     */
    public ProductFeedItemBuilder setCreated(Date created) {
        product.setCreated(created);
        return this;
    }

    /**
     * Set expire date of product item.
     */
    public ProductFeedItemBuilder setExpireDate(Date expireDate) {
        product.setExpireDate(expireDate);
        return this;
    }

    /**
     * Set unique id of product item.
     */
    public ProductFeedItemBuilder setId(int id) {
        product.setId(id);
        return this;
    }

    /**
     * Set image items for product item.
     */
    public ProductFeedItemBuilder setImageItems(List<ImageItem> imageItems) {
        // The product gets a new list of new ImageItem objects, each built only from getImage(),
        // so the source list object is not handed over. A null list throws on iteration.
        List<ImageItem> newList = new ArrayList<>();
        for(ImageItem imageItem : imageItems)
            newList.add(new ImageItem(imageItem.getImage()));
        product.setImageItems(newList);
        return this;
    }

    /**
     * Set line items for product item.
     */
    public ProductFeedItemBuilder setLineItems(List<ProductLineItem> lineItems) {
        product.setLineItems(lineItems);
        return this;
    }

    /**
     * Set name for product item.
     */
    public ProductFeedItemBuilder setName(String name) {
        product.setName(name);
        return this;
    }

    /**
     * Set pdf files for product item.
     */
    public ProductFeedItemBuilder setPdfFiles(List<ContentPdfFile> pdfFiles) {
        product.setPdfFiles(pdfFiles);
        return this;
    }

    /**
     * Set price for product item.
     */
    public ProductFeedItemBuilder setPrice(double price) {
        product.setPrice(price);
        return this;
    }

    /**
     * Set product type for product item.
     */
    public ProductFeedItemBuilder setProductType(int productType) {
        product.setProductType(productType);
        return this;
    }

    /**
     * Set start date for product item.
     */
    public ProductFeedItemBuilder setStartDate(Date startDate) {
        product.setStartDate(startDate);
        return this;
    }

    /**
     * Set temperature for product item.
     */
    public ProductFeedItemBuilder setTemperature(String temperature) {
        product.setTemperature(temperature);
        return this;
    }

    /**
     * Set updated date for product item.
     */
    public ProductFeedItemBuilder setUpdated(Date updated) {
        product.setUpdated(updated);
        return this;
    }
}
